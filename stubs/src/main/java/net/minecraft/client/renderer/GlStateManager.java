/* Stand-in for Minecraft's GlStateManager: there is no OpenGL context here, so every state change is dropped. */
package net.minecraft.client.renderer;

/**
 * Every method here has an empty body and changes nothing, whereas Minecraft's GlStateManager
 * caches GL state and makes the matching OpenGL calls.
 */
public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }

    public static void func_179094_E() {}

    public static void func_179121_F() {}

    public static void func_179137_b(double x, double y, double z) {}

    public static void func_179097_i() {}

    public static void func_179126_j() {}

    public static void func_179090_x() {}

    public static void func_179098_w() {}

    public static void func_179147_l() {}

    public static void func_179084_k() {}

    public static void func_187401_a(SourceFactor src, DestFactor dst) {}

    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {}

    public static void func_187441_d(float width) {}

    public static void func_179140_f() {}

    public static void func_179145_e() {}

    public static void func_179141_d() {}

    public static void func_179092_a(int func, float ref) {}

    public static void func_179131_c(float r, float g, float b, float a) {}

    public static void func_179129_p() {}

    public static void func_179089_o() {}

    public static void func_179132_a(boolean flag) {}

    public static void func_179103_j(int mode) {}
}
