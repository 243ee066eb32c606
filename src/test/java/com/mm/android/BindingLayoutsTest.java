/*
 * Finds every binding class under the class folder that holds R and inflates each one. Three ways
 * are tried in order: a static inflate with three arguments, then one with two, then the layout
 * named after the class, whose root is checked against getRoot's return type. Failures are
 * collected and not thrown, so a single assert at the end lists them all. Errors that missingClass
 * accepts are skipped. A minimum count guards against a scan that finds nothing.
 */
package com.mm.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.verifylogin.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;

/**
 * Inflates the layout of every binding class in the build and binds it: through the class's own
 * inflate (which calls bind) where it has one, else by the layout of the class's name, whose root
 * must be of getRoot's type. Layouts naming a view class that is not in the build yet are skipped,
 * and so are views that read the app provider while the start does not create it yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // Layouts are inflated under R.style.AppTheme, so the theme attributes they reference
        // resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String name : bindingClasses()) {
            Class<?> type = Class.forName(name);
            // Each binding gets a fresh parent. Since attachToRoot is false, the parent only
            // supplies layout params, and no view piles up across iterations.
            FrameLayout parent = new FrameLayout(context);
            try {
                Object binding;
                Method inflate = method(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                if (inflate != null) {
                    // Static method, so the receiver is null. Errors from inside inflate or bind
                    // arrive wrapped in InvocationTargetException and are unwrapped in the catch.
                    binding = inflate.invoke(null, inflater, parent, false);
                } else if ((inflate = method(type, "inflate", LayoutInflater.class, ViewGroup.class)) != null) {
                    binding = inflate.invoke(null, inflater, parent);
                } else {
                    // Without a static inflate, the layout is found by the name layoutName
                    // derives. Such a binding must have a layout of exactly that name, or the
                    // lookup returns 0 and the inflate below throws out of the test.
                    int id = context.getResources().getIdentifier(layoutName(type), "layout", context.getPackageName());
                    View root = inflater.inflate(id, parent, false);
                    // getRoot's declared return type is the view class the binding expects, for
                    // example a ConstraintLayout. An inflated root of another class is recorded as
                    // a failure.
                    Class<?> rootType = type.getMethod("getRoot").getReturnType();
                    if (!rootType.isInstance(root)) {
                        failures.add(name + ": root " + root.getClass().getName() + " is no " + rootType.getName());
                    }
                    bound++;
                    // Skips the ViewBinding assert below, since no binding object exists on this
                    // path.
                    continue;
                }
                assertTrue(((ViewBinding) binding).getRoot() != null);
                bound++;
            } catch (InvocationTargetException | InflateException e) {
                // Unwraps reflection's wrapper so that missingClass and the failure text see the
                // real inflation error.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (!missingClass(cause)) {
                    failures.add(name + ": " + cause);
                }
            }
        }
        // Compares against an empty list, so a failure prints every offending binding at once.
        assertEquals(new ArrayList<String>(), failures);
        // Fails if 200 or fewer bindings were inflated, so a broken class scan or blanket skipping
        // cannot pass unnoticed.
        assertTrue("bound " + bound, bound > 200);
    }

    private static boolean missingClass(Throwable t) {
        // Walks the whole cause chain, because the missing class usually sits below one or more
        // InflateException wrappers. Since && binds tighter than ||, the NullPointerException case
        // counts only while getAppProvider() returns null and the message names that call.
        for (; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || AppContext.getAppProvider() == null
                    && t instanceof NullPointerException && String.valueOf(t.getMessage()).contains("getAppProvider()")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null where no method matches, so the if-chain above can fall through to the next
     * form.
     */
    private static Method method(Class<?> type, String name, Class<?>... params) {
        try {
            return type.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** FooBarBinding -> foo_bar, XRecyclerViewBinding -> x_recycler_view. */
    private static String layoutName(Class<?> type) {
        String s = type.getSimpleName().replaceAll("Binding$", "");
        // Puts an underscore between a lowercase letter or digit and the capital after it, and
        // before the last capital of a run that is followed by a lowercase letter, then
        // lowercases. For example, NVRList gives NVR_List and then nvr_list, and Item2View gives
        // item2_view.
        return s.replaceAll("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])", "_").toLowerCase();
    }

    private static List<String> bindingClasses() throws Exception {
        // the class folder holding R: com/mm/android/DMSSVDP/R.class, four levels down
        Path root = new File(BindingLayoutsTest.class.getClassLoader()
                .getResource("com/mm/android/DMSSVDP/R.class").toURI()).toPath().getParent().getParent().getParent().getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            // Keeps only top-level classes in a databinding folder, since "$" marks nested
            // classes. The path is turned into a binary name and sorted, so the order is stable
            // from run to run.
            return files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class") && !p.contains("$"))
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
