/*
 * Parses a push payload: title, body and sound come from the aps object, and the url yields an id
 * and a type when it starts with one of two AppConfig prefixes.
 */
package com.welrozo.shihuohd.push;

import com.welrozo.push.RecevierEntity;
import com.welrozo.shihuohd.data.AppConfig;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApsPushEntity extends RecevierEntity implements Serializable{
	public ApsPushEntity() {

	}
	 String id;
	public String type;    
    private String url;             
  
	
	@Override
	public void paser(JSONObject _content) throws JSONException {
		JSONObject aps = _content.getJSONObject("aps");
		JSONObject alert = aps.getJSONObject("alert");
		strContent = alert.optString("body", "");
		strTitle = alert.optString("title", "");
		strSound = aps.optString("sound", null);
		url = _content.optString("url", null);
		// The youhui prefix is 13 characters long and the find prefix 11; for example, a
		// 15-character url with the youhui prefix gives a two-character id. The later find check
		// runs for any url longer than 11 and sets id and type again when it matches.
		if (url.length()>11) {
      	  
      	  if (url.length()>13) {
      		
      		if (url.subSequence(0, 13).equals(AppConfig.appYouhuiUri))
				{
      			id=url.subSequence(13, url.length()).toString(); 
					type="youhui";
				}else if (url.subSequence(0, 11).equals(AppConfig.appFindUri))
				{
					 id=url.subSequence(11, url.length()).toString(); 
					type="find";
					
				}
      	}
	  	//必须得大于11位才不会越界
      	  if (url.subSequence(0, 11).equals(AppConfig.appFindUri))
	  	 {
				id=url.subSequence(11, url.length()).toString();
				type="find";
	  	 }
      	}
	}
	 
}
