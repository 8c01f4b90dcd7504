// Stand-in for com.just.agentweb.PermissionInterceptor: lets the app veto a page's permission request.
package com.just.agentweb;

public interface PermissionInterceptor {

    /** Returns true to refuse permissions to url for action. */
    boolean intercept(String url, String[] permissions, String action);
}
