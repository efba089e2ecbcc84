package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test harness: runs the backend stand-in (stubs/server) in its own process and drives screens.
 */
public final class Backend {
    private static final String IP = System.getProperty("backend.ip", "127.0.0.1");
    private static final File LOG = new File("target/server.log");
    // kept in the system properties so that every Robolectric sandbox (own class loader) sees the same process
    private static final String KEY = "backend.process";

    private Backend() {
    }

    /**
     * Starts the stand-in with fresh state from its data file, stopping the one started before.
     */
    public static synchronized void restart() throws Exception {
        Process server = (Process) System.getProperties().get(KEY);
        if (server != null) {
            server.destroy();
            server.waitFor();
        } else if (System.getProperties().putIfAbsent(KEY + ".hook", "") == null) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                Object p = System.getProperties().get(KEY);
                if (p != null) ((Process) p).destroy();
            }));
        }
        System.getProperties().remove(KEY);
        String hosts = new String(Files.readAllBytes(new File("stubs/server/hosts").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(System.getProperty("jdk.net.hosts.file")).toPath(),
                hosts.replace("127.0.0.1", IP).getBytes(StandardCharsets.UTF_8));
        server = new ProcessBuilder("java", "-cp", System.getProperty("server.classpath"), "stubserver.Server",
                "443", System.getProperty("server.data"), System.getProperty("server.keystore"), IP)
                .redirectErrorStream(true).redirectOutput(LOG).start();
        System.getProperties().put(KEY, server);
        for (int i = 0; i < 1200; i++) {
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(IP, 443), 200);
                return;
            } catch (Exception e) {
                if (!server.isAlive()) {
                    System.getProperties().remove(KEY); // one already runs there: use it
                    return;
                }
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("backend stand-in did not start; see " + LOG);
    }

    /**
     * Stops the stand-in, so that requests fail as they do with no network.
     */
    public static synchronized void stop() throws Exception {
        Process server = (Process) System.getProperties().remove(KEY);
        if (server != null) {
            server.destroy();
            server.waitFor();
        }
    }

    /**
     * The last SMS code the stand-in logged for the mobile.
     */
    public static String lastCode(String mobile) throws Exception {
        Matcher m = Pattern.compile("SMS \\S+ " + Pattern.quote(mobile) + " \\S+ (\\d+)")
                .matcher(new String(Files.readAllBytes(LOG.toPath()), StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /**
     * Calls the stand-in directly (for test setup) and returns its JSON reply.
     */
    public static JSONObject call(String method, String path, String token, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.service.example" + path + (get ? "?" + form : "")).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    /**
     * Logs in with the stand-in and stores the token as the login screen does; returns the token.
     */
    public static String login(String mobile, String pwd) throws Exception {
        String token = call("POST", "/account/login", null, "mobile", mobile, "areaCode", "+86", "pwd", pwd)
                .getJSONObject("data").getString("token");
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit()
                .putString("token", token).putBoolean("isLogin", true).commit();
        return token;
    }

    /**
     * Runs the main looper, letting background requests finish, until the condition holds (15 s at most).
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * Creates the screen the given one started last, with the Intent it used.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the screen the given one started after a click on the view with the id.
     */
    public static <T extends Activity> T open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return next(from);
    }

    /**
     * Opens the screen the given one started after a click on the view with the text (an entry's label).
     */
    public static <T extends Activity> T open(Activity from, String text) throws Exception {
        click(from.getWindow().getDecorView(), text);
        return next(from);
    }

    public static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the visible TextViews (buttons and fields included) under the view.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Clicks the first visible view whose text is the given one.
     */
    public static void click(View root, String text) {
        find(root, text).performClick();
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
