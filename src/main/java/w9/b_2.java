package w9;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;

/**
 * {@link JoinPointFactory} under the short name some woven classes use: {@code h} makes a static
 * part, {@code g} a method signature and {@code b} the join point of one call.
 */
public final class b_2 extends JoinPointFactory {
    public b_2(String fileName, Class<?> lexicalClass) {
        super(fileName, lexicalClass);
    }

    public JoinPoint.StaticPart h(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    public Signature g(String modifiers, String name, String declaringType, String paramTypes,
                       String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public static JoinPoint b(JoinPoint.StaticPart staticPart, Object self, Object target) {
        return makeJoinPoint(staticPart, self, target);
    }
}
