/*
 * Compiles and links an OpenGL ES 2.0 program, either from vertex and fragment sources given
 * directly or from a text loaded by path under amap_sdk_shaders/ and split at "$$". It keeps the
 * program and shader ids for later uniform and attribute lookups and for deletion. The lookups use
 * the stored program id, so OooO0OO or OooO0Oo must run first, and every call needs a current GL
 * context.
 */
package com.amap.api.col._3l;

import android.opengl.GLES20;

public class o00Oo00 {
public int OooO00o;
    public int OooO0O0;
    public int OooO0OO;
    public boolean OooO0Oo;

    public final int OooO0o(String vertexShaderSource,
                            String fragmentShaderSource) {
        OooO0O0 = OooO00o(GLES20.GL_VERTEX_SHADER,
                vertexShaderSource);
        OooO0OO = OooO00o(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderSource);
        int p = GLES20.glCreateProgram();
        GLES20.glAttachShader(p, OooO0O0);
        GLES20.glAttachShader(p, OooO0OO);
        GLES20.glLinkProgram(p);
        return p;
    }

    public final int OooO0oo(String uniformName) {
        return GLES20.glGetUniformLocation(OooO00o, uniformName);
    }

    public final int OooO0o0(String attribName) {
        return GLES20.glGetAttribLocation(OooO00o, attribName);
    }

    public static int OooO00o(int type, String shaderSource) {
        int shaderId = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shaderId, shaderSource);
        GLES20.glCompileShader(shaderId);
        return shaderId;
    }

    // The file holds the vertex source, then "$$", then the fragment source.
    public final boolean OooO0OO(String filename) {
        String relPath = "amap_sdk_shaders/" + filename;
        String source = o0O000o0.OooO00o(relPath);
        if (source == null) {
            throw new IllegalArgumentException("shader file not found: "
                    + relPath);
        }
        // The split is made at the first '$', which must be followed by a second one; "A$$B" gives
        // vertex source "A" and fragment source "B".
        int start = source.indexOf('$');
        if (start < 0 || source.charAt(start + 1) != '$') {
            throw new IllegalArgumentException("not a shader file " + relPath);
        }
        String vsSrc = source.substring(0, start);
        String fsSrc = source.substring(start + 2);
        OooO00o = OooO0o(vsSrc, fsSrc);
        return (OooO00o != 0);
    }

    public final boolean OooO0Oo(String vsSrc, String fsSrc) {
        OooO00o = OooO0o(vsSrc, fsSrc);
        return (OooO00o != 0);
    }

    /**
     * Deletes the program and both shaders when their ids are 0 or more, and records the release,
     * which OooO0oO reports.
     */
    public final void OooO0O0() {
        if (OooO00o >= 0) {
            GLES20.glDeleteProgram(OooO00o);
        }
        if (OooO0O0 >= 0) {
            GLES20.glDeleteShader(OooO0O0);
        }
        if (OooO0OO >= 0) {
            GLES20.glDeleteShader(OooO0OO);
        }
        OooO0Oo = true;
    }

    public final boolean OooO0oO() {
        return OooO0Oo;
    }
}
