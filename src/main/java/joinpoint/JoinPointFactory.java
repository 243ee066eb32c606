package joinpoint;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Builds the join points of a woven class: its static parts (kind, method signature, line) once,
 * and a join point for each call. The callers name the methods make* or create*; both go to the
 * AspectJ runtime's {@link Factory}.
 */
public class JoinPointFactory {
    private final Factory factory;

    /**
     * @param fileName the source file of the woven class
     * @param lexicalClass the woven class
     */
    public JoinPointFactory(String fileName, Class<?> lexicalClass) {
        this.factory = new Factory(fileName, lexicalClass);
    }

    public JoinPoint.StaticPart makeStaticPart(String kind, Signature signature, int line) {
        return factory.makeSJP(kind, signature, line);
    }

    public JoinPoint.StaticPart createStaticPart(String kind, Signature signature, int line) {
        return makeStaticPart(kind, signature, line);
    }

    /**
     * @param modifiers the modifier bits in hex, as the weaver writes them
     * @param paramTypes parameter type names joined by ':'
     * @param paramNames parameter names joined by ':'
     */
    public Signature makeMethodSignature(String modifiers, String name, String declaringType, String paramTypes,
                                         String paramNames, String exceptionTypes, String returnType) {
        return factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public Signature makeMethodSig(String modifiers, String name, String declaringType, String paramTypes,
                                   String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    public Signature createMethodSignature(String modifiers, String name, String declaringType, String paramTypes,
                                           String paramNames, String exceptionTypes, String returnType) {
        return makeMethodSignature(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    /** The join point of one call of the method described by staticPart, with its arguments. */
    public static JoinPoint makeJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target, Object... args) {
        return Factory.makeJP(staticPart, self, target, args);
    }

    public static JoinPoint makeJoinPointWithArg(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return Factory.makeJP(staticPart, self, target, arg);
    }

    public static JoinPoint createJoinPoint(JoinPoint.StaticPart staticPart, Object self, Object target) {
        return Factory.makeJP(staticPart, self, target);
    }

    public static JoinPoint createJoinPointWithArg(JoinPoint.StaticPart staticPart, Object self, Object target, Object arg) {
        return Factory.makeJP(staticPart, self, target, arg);
    }
}
