/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package jz.jingshi;

public final class Manifest {
    public static final class permission {
        public static final String jingshi = "getui.permission.GetuiService.jz.jingshi";
    }
}
