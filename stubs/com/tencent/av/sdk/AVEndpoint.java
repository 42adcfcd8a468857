// Stand-in for the Tencent AV SDK (com.tencent.av.sdk.AVEndpoint), which no registry serves:
// a member present in the room.
package com.tencent.av.sdk;

public class AVEndpoint {
}
