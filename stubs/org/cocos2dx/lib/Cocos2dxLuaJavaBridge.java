// Stand-in for the engine's native bridge to Lua: it logs each call instead of reaching Lua.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.d("Cocos2dxLuaJavaBridge", "callLuaFunctionWithString " + luaFunctionId + " " + value);
    }

    /**
     * Unlike Cocos2d-x's native method, this frees no Lua reference; it only logs.
     */
    public static void releaseLuaFunction(int luaFunctionId) {
        Log.d("Cocos2dxLuaJavaBridge", "releaseLuaFunction " + luaFunctionId);
    }
}
