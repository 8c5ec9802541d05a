package com.lorvaria.home.web.inter;

import org.json.JSONObject;

/** What a web bridge object does for its page natively. */
public interface IBaseWebBridgeHandle {

    /** Opens the native page the page's JSON names. */
    void launch(JSONObject jsonObject);
}
