/*
 * Callback base that HttpUtil drives on the main thread: startSuccess is called first, then the
 * Object onSuccess overload. That overload routes a JSONObject or JSONArray through the tagged
 * overload to the untagged one, and sends anything else to onFailure. Subclasses must implement
 * only startSuccess and onSuccess(JSONObject).
 */
package com.gardetix.shangkatong.utils.http;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class HttpResponseHandler {

    public void onError(){

    }

    public void onSuccess(Object obj, int tag) {
        if (obj instanceof JSONObject) {
            onSuccess((JSONObject) obj, tag);
        } else if (obj instanceof JSONArray) {
            onSuccess((JSONArray) obj, tag);
        }else {
            // Reached when the parsed result is neither a JSONObject nor a JSONArray; the raw
            // object is passed on.
            onFailure(obj, tag);

        }
    }

    public void onSuccess(JSONObject jsonObject,int tag) {
        onSuccess(jsonObject);
    }

    public void onSuccess(JSONArray jsonArray,int tag) {
        onSuccess(jsonArray);
    }

    public abstract void onSuccess(JSONObject jsonObject);

    public void onSuccess(JSONArray jsonArray) {
    }

    public abstract void startSuccess(int tag);

    public void onFailure(Object object, int tag) {
    }
}
