/* Replacement for fishlib's FLLua: one shared set of luaj globals that scripts run in, with a global "fl" table. */
package com.renvivan.fishlib.lua;

import fishlib.fishlib_2;

import java.util.function.Supplier;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public final class FLLua {

    private static Globals globals;

    private FLLua() {
    }

    // Built on first use so tables registered at init and scripts run later share the same globals.
    private static synchronized Globals globals() {
        if (globals == null) {
            globals = JsePlatform.standardGlobals();
            LuaTable fl = new LuaTable();
            fl.set("broadcast", new OneArgFunction() {
                @Override
                public LuaValue call(LuaValue text) {
                    fishlib_2.say(text.tojstring());
                    return NIL;
                }
            });
            globals.set("fl", fl);
        }
        return globals;
    }

    /** Runs the code; a syntax or runtime error is thrown as LuaError so callers can fall back. */
    public static synchronized void eval(String code, String label) {
        globals().load(code, label).call();
    }

    public static synchronized void registerGlobalTable(String name, Supplier<? extends LuaValue> supplier) {
        globals().set(name, supplier.get());
    }
}
