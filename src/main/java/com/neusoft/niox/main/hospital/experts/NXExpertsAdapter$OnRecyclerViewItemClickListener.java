package com.neusoft.niox.main.hospital.experts;
