package statistics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A player or talk callback whose log text ClickEventAspect reports to statistics. className
 * names the dispatcher, which decides which argument holds the text.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DispatcherEvent {
    String className();
}
