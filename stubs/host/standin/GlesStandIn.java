/*
 * Shadows GLES20 so that libGDX can create shaders, programs, textures and buffers without a GPU,
 * while counting draw calls for tests. The ids and drawCalls counters are static, and reset()
 * clears them between tests.
 */
package standin;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Renderer stand-in: Robolectric shadow of android.opengl.GLES20 (libGDX's AndroidGL20 delegates to it).
 * Object ids count up, shader compile / program link report success; every other GLES20 call has no
 * shadow method and so, GLES20 being shadowed, does nothing and returns 0/null.
 */
@Implements(GLES20.class)
public class GlesStandIn {
    private static final AtomicInteger ids = new AtomicInteger();
    public static final AtomicInteger drawCalls = new AtomicInteger();

    @Resetter
    public static void reset() {
        ids.set(0);
        drawCalls.set(0);
    }

    @Implementation protected static int glCreateShader(int type) { return ids.incrementAndGet(); }
    @Implementation protected static int glCreateProgram() { return ids.incrementAndGet(); }

    @Implementation protected static void glGenTextures(int n, int[] a, int off) { gen(n, a, off); }
    @Implementation protected static void glGenTextures(int n, IntBuffer b) { gen(n, b); }
    @Implementation protected static void glGenBuffers(int n, int[] a, int off) { gen(n, a, off); }
    @Implementation protected static void glGenBuffers(int n, IntBuffer b) { gen(n, b); }
    @Implementation protected static void glGenFramebuffers(int n, int[] a, int off) { gen(n, a, off); }
    @Implementation protected static void glGenFramebuffers(int n, IntBuffer b) { gen(n, b); }
    @Implementation protected static void glGenRenderbuffers(int n, int[] a, int off) { gen(n, a, off); }
    @Implementation protected static void glGenRenderbuffers(int n, IntBuffer b) { gen(n, b); }

    @Implementation protected static void glGetShaderiv(int shader, int pname, IntBuffer p) {
        // Unlike a real driver, this gives 0 for every query except compile status, so values such
        // as the info-log length read as zero.
        p.put(p.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }
    @Implementation protected static void glGetShaderiv(int shader, int pname, int[] p, int off) {
        p[off] = pname == GLES20.GL_COMPILE_STATUS ? 1 : 0;
    }
    @Implementation protected static void glGetProgramiv(int program, int pname, IntBuffer p) {
        p.put(p.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }
    @Implementation protected static void glGetProgramiv(int program, int pname, int[] p, int off) {
        p[off] = pname == GLES20.GL_LINK_STATUS ? 1 : 0;
    }
    /**
     * Always reports complete, whatever is attached, whereas real GL checks the attachments.
     */
    @Implementation protected static int glCheckFramebufferStatus(int target) { return GLES20.GL_FRAMEBUFFER_COMPLETE; }
    @Implementation protected static String glGetString(int name) { return name == GLES20.GL_VERSION ? "OpenGL ES 2.0 stand-in" : "stand-in"; }
    @Implementation protected static String glGetShaderInfoLog(int shader) { return ""; }
    @Implementation protected static String glGetProgramInfoLog(int program) { return ""; }

    /**
     * Nothing is drawn here; the call is only counted.
     */
    @Implementation protected static void glDrawElements(int mode, int count, int type, java.nio.Buffer indices) { drawCalls.incrementAndGet(); }
    @Implementation protected static void glDrawElements(int mode, int count, int type, int offset) { drawCalls.incrementAndGet(); }

    private static void gen(int n, int[] a, int off) { for (int i = 0; i < n; i++) a[off + i] = ids.incrementAndGet(); }
    private static void gen(int n, IntBuffer b) { for (int i = 0; i < n; i++) b.put(b.position() + i, ids.incrementAndGet()); }
}
