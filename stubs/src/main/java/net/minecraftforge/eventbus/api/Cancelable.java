// Stand-in for Forge's net.minecraftforge.eventbus.api.Cancelable: marks events that can be cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {
}
