/*
 * Checks two pieces whose callers are libraries rather than app code. The first test builds the
 * generated data-binding mapper by reflection and walks every R.layout field starting with
 * carbon_. For each one it checks the binding class name, the tag-to-id lookup, and that a foreign
 * or missing tag is refused. The second test drives an AndPermission camera request through
 * RuntimeRationale and checks which dialog button lets the request go on.
 */
package com.belrirex.passenger.belrirex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.belrirex.passenger.belrirex.permission.RuntimeRationale;
import com.belrirex.passenger.belrirex.trip.PayOrderActivity;
import com.yanzhenjie.permission.AndPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The generated data-binding mapper and the permission rationale, whose callers are libraries.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingAndPermissionTest {

    @Test
    public void mapperBindsEachCarbonLayoutByItsTagAndRejectsOthers() throws Exception {
        // The mapper class is looked up by name and its constructor made accessible, so the test
        // never references the generated class at compile time.
        Constructor<?> c = Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
        c.setAccessible(true);
        DataBinderMapper mapper = (DataBinderMapper) c.newInstance();
        // Layout ids are read off R.layout by reflection, and getInt(null) works because these
        // fields are static; layouts without the carbon_ prefix are skipped.
        for (Field f : com.belrirex.passenger.R.layout.class.getFields()) {
            if (!f.getName().startsWith("carbon_")) continue;
            int id = f.getInt(null);
            View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(id, null);
            ViewDataBinding binding = mapper.getDataBinder(null, view, id);
            // The name rule, worked through: a layout carbon_x_y must bind to a class whose
            // lowercased simple name is carbonxybinding, with underscores dropped and binding
            // appended.
            assertEquals(f.getName().replace("_", "") + "binding", binding.getClass().getSimpleName().toLowerCase());
            // The tag key is layout/ plus the layout name plus _0, and it must map back to the
            // same id.
            assertEquals(id, mapper.getLayoutId("layout/" + f.getName() + "_0"));
            // A tag naming another layout must make getDataBinder throw IllegalArgumentException.
            view.setTag("layout/carbon_other_0");
            try {
                mapper.getDataBinder(null, view, id);
                fail();
            } catch (IllegalArgumentException expected) {
            }
            // With no tag at all, any RuntimeException passes.
            view.setTag(null);
            try {
                mapper.getDataBinder(null, view, id);
                fail();
            } catch (RuntimeException expected) {
            }
        }
        // A key ending in _1 instead of _0 is unknown and maps to 0, and of the binding ids, 1
        // converts to data while 2 has no name.
        assertEquals(0, mapper.getLayoutId("layout/carbon_row_header_1"));
        assertEquals("data", mapper.convertBrIdToString(1));
        assertNull(mapper.convertBrIdToString(2));
    }

    @Test
    public void rationaleResumesOrCancelsAPermissionRequest() {
        Activity activity = Robolectric.buildActivity(PayOrderActivity.class).setup().get();
        // Making the shadow package manager report that a rationale should show for CAMERA is what
        // brings up RuntimeRationale's dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The negative button runs first, and each pass makes a fresh request and reads only the
        // next started activity.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            AndPermission.with(activity).runtime().permission(Manifest.permission.CAMERA)
                    .rationale(new RuntimeRationale()).start();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().startsWith("需要以下权限才能继续"));
            dialog.getButton(button).performClick();
            // Idling the main looper lets work posted by the click run before the started-activity
            // check.
            ShadowLooper.idleMainLooper();
            // resume goes on to ask the system; cancel ends the request
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, shadowOf(activity).getNextStartedActivity() != null);
        }
    }
}
