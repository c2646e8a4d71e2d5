package com.welrozo.shihuohd;

public final class R {}
