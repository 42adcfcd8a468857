/*
 * Contract for objects that convert themselves into HTTP form name/value pairs.
 */
package com.neusoft.healthcarebao.base.model;

import java.util.List;

import org.apache.http.NameValuePair;

public interface NameValuePairAware {

	List<NameValuePair> toNameValuePairs();
}
