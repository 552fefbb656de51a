// Stand-in for Mixin's @Mixin.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mixin {
    Class<?> value();
}
