/* Stand-in for Minecraft's ActionResult: an item use's outcome paired with the resulting stack. */
package net.minecraft.util;

public class ActionResult<T> {
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result) {
        this.type = type;
        this.result = result;
    }

    // getType: whether the use went through
    public EnumActionResult func_188397_a() {
        return type;
    }

    // getResult: the stack left in the hand
    public T func_188398_b() {
        return result;
    }
}
