/*
 * Builds an AspectJ join point by hand with the runtime Factory and wraps it in an AroundClosure
 * subclass. The test then checks that proceed() reaches the static body with the values packed
 * into the closure's state. The body appends to the static list calls, which is cleared just
 * before proceed so that only this call's three entries are read back by index.
 */
package aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.junit.Test;

public class AroundClosureTest {

    /** A woven class's body, as the weaver moves it out of the annotated method. */
    static final List<Object> calls = new ArrayList<>();

    /**
     * Appends exactly three entries in a fixed order: target, flag, then the join point's method
     * name. The asserts read them at indexes 0 to 2.
     */
    static void recordActionBody(AroundClosureTest target, boolean isRecording, JoinPoint joinPoint) {
        calls.add(target);
        calls.add(isRecording);
        calls.add(joinPoint.getSignature().getName());
    }

    /** A closure in the form of the dispatcher closures. */
    static class RecordActionCall extends AroundClosure {
        RecordActionCall(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            // The state indexes must match the order of the array built in the test: target at 0,
            // boxed flag at 1, join point at 2. Conversions.booleanValue unboxes the flag that
            // Conversions.booleanObject boxed.
            recordActionBody((AroundClosureTest) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
            return null;
        }
    }

    @Test
    public void proceedReachesTheWovenBody() throws Throwable {
        Factory factory = new Factory("AroundClosureTest.java", AroundClosureTest.class);
        // The name "recordAction" given here is what getSignature().getName() later returns, and
        // what the third recorded entry is compared with.
        JoinPoint.StaticPart part = factory.makeSJP("method-execution", factory.makeMethodSig("2",
                "recordAction", "aspect.AroundClosureTest", "boolean", "isRecording", "", "void"), 30);
        Object flag = Conversions.booleanObject(true);
        // The flag passed here becomes the join point's single argument, which getArgs()[0]
        // returns at the end.
        JoinPoint joinPoint = Factory.makeJP(part, this, this, flag);

        // linkClosureAndJoinPoint returns a ProceedingJoinPoint whose proceed() calls this
        // closure's run.
        ProceedingJoinPoint proceeding = new RecordActionCall(new Object[]{this, flag, joinPoint}).linkClosureAndJoinPoint(69648);
        // Cleared after the join point is built and before proceed, so entries left by an earlier
        // run cannot shift the indexes.
        calls.clear();
        proceeding.proceed();

        assertSame(this, calls.get(0));
        assertEquals(true, calls.get(1));
        assertEquals("recordAction", calls.get(2));
        assertEquals(true, proceeding.getArgs()[0]);
    }
}
