// Stand-in for the device's EGL (the GPU): android-all's EGL10 builds its EGL_NO_* values from native classes that
// can't load under Robolectric. Here they are plain objects; the methods are those libGDX calls.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    EGLContext EGL_NO_CONTEXT = new EGLContext() {
        @Override
        public GL getGL() {
            return null;
        }
    };
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {
    };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {
    };

    /**
     * Lacks most EGL10 methods, such as eglCreateContext and eglMakeCurrent.
     */
    EGLDisplay eglGetDisplay(Object nativeDisplay);

    boolean eglInitialize(EGLDisplay display, int[] majorMinor);

    boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig);

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

    EGLContext eglGetCurrentContext();

    boolean eglTerminate(EGLDisplay display);
}
