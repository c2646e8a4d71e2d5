/*
 * Stand-in for the Tencent open SDK's error holder (com.tencent.tauth.UiError): the read fields only.
 */
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
	public String errorDetail;
}
