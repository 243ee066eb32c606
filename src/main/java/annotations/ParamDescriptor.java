/*
 * Marks a method parameter with a name and an optional encoded flag, which defaults to false; the
 * marking stays readable at runtime.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ParamDescriptor {
    String value();

    boolean encoded() default false;
}
