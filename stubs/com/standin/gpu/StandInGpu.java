// Stand-in for the GPU (a device): under Robolectric no GL thread renders and GLES does nothing, so whoever plays
// the GL thread's part hands AndroidGraphics these no-op GL10 / GL20 and this EGLConfig. Every call succeeds:
// an IntBuffer argument gets 1 at its position (shaders compile, programs link), int answers 1, boolean true,
// glGetString "OpenGL ES 2.0" and any other String "".
package com.standin.gpu;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class StandInGpu {

    private static final InvocationHandler NO_OP = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof IntBuffer && ((IntBuffer) arg).hasRemaining()) {
                        ((IntBuffer) arg).put(((IntBuffer) arg).position(), 1);
                    }
                }
            }
            Class<?> type = method.getReturnType();
            if (type == int.class) return 1;
            if (type == boolean.class) return true;
            if (type == float.class) return 0f;
            if (type == String.class) return method.getName().equals("glGetString") ? "OpenGL ES 2.0" : "";
            return null;
        }
    };

    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, NO_OP);
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, NO_OP);
    }

    public static EGLConfig config() {
        return new EGLConfig() {
        };
    }
}
