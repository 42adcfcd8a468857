package com.neusoft.niox.main.guide.multidimensionsearch;
