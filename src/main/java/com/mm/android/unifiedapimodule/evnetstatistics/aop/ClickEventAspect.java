/*
 * Collects usage statistics and timing around annotated app methods, reporting through
 * AppContext's statistics provider and logging under tracker tags. A single instance is created
 * when the class loads and handed out by aspectOf. The timing advice runs the target and logs how
 * long it took. The event advice checks which statistics annotation the target method carries,
 * reports the matching event first and then runs the target. Click events can be refined by the
 * first argument, and dispatcher events take a string argument chosen by the annotated class name
 * and route it by method name.
 */
package com.mm.android.unifiedapimodule.evnetstatistics.aop;

import android.text.TextUtils;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType.EventType;
import com.mm.android.mobilecommon.utils.LogHelper;

import statistics.ClickEvent;
import statistics.ClickEventMarker;
import statistics.DispatcherEvent;

import provider.AppContext;

import java.lang.reflect.Method;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;

public class ClickEventAspect {
    /**
     * Set only when initInstance throws in the static block; aspectOf passes it as the cause, and
     * it stays null when creation succeeded.
     */
    private static Throwable initFailureCause;
    public static ClickEventAspect instance;

    static {
        // Catching every Throwable keeps a creation failure from failing class loading; the
        // failure surfaces later as NoAspectBoundException from aspectOf.
        try {
            initInstance();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    private static void initInstance() {
        instance = new ClickEventAspect();
    }

    /**
     * Returns the instance built in the static block; if creation failed there, throws with the
     * stored cause instead.
     */
    public static ClickEventAspect aspectOf() {
        if (instance != null) {
            return instance;
        }
        throw new NoAspectBoundException("com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect", initFailureCause);
    }

    private void dispatchClickEvent(Method method, Object obj) {
        // Callers must pass a method carrying ClickEvent, otherwise getAnnotation returns null and
        // this line throws. type starts as the declared event and each case may replace it from
        // obj; a null or wrongly typed obj keeps the declared event.
        EventType type = method.getAnnotation(ClickEvent.class).type();
        EventType eventType;
        boolean booleanValue;
        String str;
        switch (type) {
            // Each Boolean toggle maps true and false to a pair of events: dm_home_preview_play
            // with true reports dm_home_preview_pause, and with false dm_home_preview_play.
            case dm_home_preview_play:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_preview_pause : EventType.dm_home_preview_play;
                    type = eventType;
                    break;
                }
                break;
            case dm_home_preview_4splitScreen:
                // The string is matched ignoring case: "four", "nine" and "sixteen" pick the 4, 9
                // and 16 split-screen events, and any other string keeps the declared event.
                if (obj instanceof String) {
                    str = (String) obj;
                    if (!str.equalsIgnoreCase("four")) {
                        if (str.equalsIgnoreCase("nine")) {
                            eventType = EventType.dm_home_preview_9splitScreen;
                            type = eventType;
                        } else if (str.equalsIgnoreCase("sixteen")) {
                            eventType = EventType.dm_home_preview_16splitScreen;
                            type = eventType;
                        }
                    } else {
                        eventType = EventType.dm_home_preview_4splitScreen;
                        type = eventType;
                    }
                }
                break;
            case dm_home_preview_openLight:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_preview_openLight : EventType.dm_home_preview_closeLight;
                    type = eventType;
                    break;
                }
                break;
            case dm_home_preview_openVoice:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_preview_openVoice : EventType.dm_home_preview_mute;
                    type = eventType;
                    break;
                }
                break;
            case dm_home_preview_openSiren:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_preview_openSiren : EventType.dm_home_preview_closeSiren;
                    type = eventType;
                    break;
                }
                break;
            // In the recording cases true reports the close event and false the recording event,
            // the reverse order of the toggles above.
            case dm_home_preview_recording:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_preview_closeRecording : EventType.dm_home_preview_recording;
                    type = eventType;
                    break;
                }
                break;
            case dm_door_recording:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_door_closeRecording : EventType.dm_door_recording;
                    type = eventType;
                    break;
                }
                break;
            case dm_home_playback_openVoice:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_playback_openVoice : EventType.dm_home_playback_mute;
                    type = eventType;
                    break;
                }
                break;
            case dm_home_playback_recording:
                if (obj instanceof Boolean) {
                    booleanValue = ((Boolean) obj).booleanValue();
                    eventType = booleanValue ? EventType.dm_home_playback_closeRecording : EventType.dm_home_playback_recording;
                    type = eventType;
                    break;
                }
                break;
        }
        // Whatever type was settled on is logged by name and reported with its type, object and
        // name fields.
        LogHelper.i("tracker", "clickevent:" + type.name, null);
        AppContext.getStatisticsProvider().reportEvent(type.type, type.object, type.name);
    }

    /**
     * text stays empty unless the annotated class name matches: TalkDispatcher or LoginModule take
     * the first argument and PlayDispatcher the second, each only when it is a String.
     */
    private void dispatchDispatcherEvent(Method method, Object[] args, String methodName) {
        Object secondArg = null;
        String text = "";
        Object firstArg;
        // A null or empty array leaves both arguments null, and a single-element array leaves
        // secondArg null.
        if (args == null || args.length <= 0) {
            firstArg = null;
        } else {
            firstArg = args[0];
            if (args.length > 1) {
                secondArg = args[1];
            }
        }
        String className = method.getAnnotation(DispatcherEvent.class).className();
        if ("TalkDispatcher".equalsIgnoreCase(className) || "LoginModule".equalsIgnoreCase(className)) {
            if (firstArg instanceof String) {
                text = (String) firstArg;
            }
        } else if ("PlayDispatcher".equalsIgnoreCase(className) && (secondArg instanceof String)) {
            text = (String) secondArg;
        }
        // Method names are compared ignoring case. The three known names always log the text but
        // report it only when it is non-empty, and any other name does neither.
        if ("onProgressStatus".equalsIgnoreCase(methodName)) {
            LogHelper.i("tracker", "ProgressStatus:\n" + text, null);
            if (!TextUtils.isEmpty(text)) {
                AppContext.getStatisticsProvider().reportProgressStatus(text);
            }
        } else if ("onStreamLogInfo".equalsIgnoreCase(methodName)) {
            LogHelper.i("tracker", "StreamLogInfo:\n" + text, null);
            if (!TextUtils.isEmpty(text)) {
                AppContext.getStatisticsProvider().reportStreamLogInfo(text);
            }
        } else if ("onP2PLogInfo".equalsIgnoreCase(methodName)) {
            LogHelper.i("tracker", "P2PlogInfo:\n" + text, null);
            if (!TextUtils.isEmpty(text)) {
                AppContext.getStatisticsProvider().reportP2PLogInfo(text);
            }
        }
    }

    /**
     * Unlike click events, the declared type is reported as is; obj does not change it.
     */
    private void dispatchPageLifeEvent(Method method, Object obj) {
        EventType type = method.getAnnotation(ClickEventMarker.class).type();
        LogHelper.i("tracker", "pageLifeEvent:" + type.name, null);
        AppContext.getStatisticsProvider().reportEvent(type.type, type.object, type.name);
    }

    /**
     * Elapsed wall-clock milliseconds are logged as ClassName/method:ms. If proceed throws, the
     * exception propagates and nothing is logged.
     */
    public Object aroundTimeTake(ProceedingJoinPoint joinPoint) throws Throwable {
        Signature signature = (org.aspectj.lang.reflect.MethodSignature) joinPoint.getSignature();
        String simpleName = signature.getDeclaringType().getSimpleName();
        String name = signature.getName();
        long currentTimeMillis = System.currentTimeMillis();
        Object result = joinPoint.proceed();
        LogHelper.i("tracker_opt_timetake", simpleName + "/" + name + ":" + (System.currentTimeMillis() - currentTimeMillis), null);
        // returns the result of proceed()
        return result;
    }

    /**
     * Reporting happens before proceed, so an event is counted even when the wrapped method then
     * throws. An exception raised while reporting stops the wrapped method from running.
     */
    public Object aroundEvent(ProceedingJoinPoint joinPoint) throws Throwable {
        Object obj = null;
        org.aspectj.lang.reflect.MethodSignature methodSignature = (org.aspectj.lang.reflect.MethodSignature) joinPoint.getSignature();
        String name = methodSignature.getName();
        LogHelper.i("tracker", name + "  " + methodSignature.getDeclaringType().getSimpleName(), null);
        Method method = methodSignature.getMethod();
        Object[] args = joinPoint.getArgs();
        // obj is the first argument only when one exists and is non-null; otherwise it stays null.
        if (!(args == null || args.length <= 0 || args[0] == null)) {
            obj = args[0];
        }
        // The annotations are checked in the order ClickEvent, ClickEventMarker, DispatcherEvent,
        // and only the first one present is reported.
        if (method.isAnnotationPresent(ClickEvent.class)) {
            handleClickEvent(this, methodSignature.getMethod(), obj);
        } else if (method.isAnnotationPresent(ClickEventMarker.class)) {
            handlePageLifeEvent(this, method, obj);
        } else if (method.isAnnotationPresent(DispatcherEvent.class)) {
            handleDispatcherEvent(this, method, args, name);
        }
        return joinPoint.proceed();
    }

    /**
     * Wraps MyApplication.onCreate: the start-up is timed like any other timed method.
     */
    public Object aroundApplicationCreate(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundTimeTake(joinPoint);
    }

    /**
     * Wraps a method that inflates or adds views, timing it.
     */
    public Object logExecutionTime(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundTimeTake(joinPoint);
    }

    /**
     * Wraps a method marked with a page life event (for instance the network receiver's connect
     * and disconnect actions): the event is reported, then the method runs.
     */
    public Object aroundEventCollection(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundEvent(joinPoint);
    }

    /**
     * Wraps a click handler: the click is reported, then the handler runs.
     */
    public Object aroundClickEvent(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundEvent(joinPoint);
    }

    /**
     * Wraps any method carrying one of the statistics annotations, as aroundEvent does.
     */
    public Object handleAnnotatedMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return aroundEvent(joinPoint);
    }

    /**
     * These static bridges take the aspect instance explicitly and forward to the private dispatch
     * methods.
     */
    public static void handleClickEvent(ClickEventAspect clickEventAspect, Method method, Object obj) {
        clickEventAspect.dispatchClickEvent(method, obj);
    }

    public static void handlePageLifeEvent(ClickEventAspect clickEventAspect, Method method, Object obj) {
        clickEventAspect.dispatchPageLifeEvent(method, obj);
    }

    public static void handleDispatcherEvent(ClickEventAspect clickEventAspect, Method method, Object[] args, String methodName) {
        clickEventAspect.dispatchDispatcherEvent(method, args, methodName);
    }
}
