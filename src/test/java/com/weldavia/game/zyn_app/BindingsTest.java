package com.weldavia.game.zyn_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every screen with a ButterKnife binding opens on its layout, and each view its binding
 * binds is there with the type the binding casts it to (the binding throws otherwise).
 */
public class BindingsTest extends ScreenTestBase {

    private static List<Path> bindings() throws IOException {
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            return files.filter(p -> p.toString().endsWith("_ViewBinding.java")).sorted().collect(Collectors.toList());
        }
    }

    @Test
    public void everyBoundViewIsInItsLayout() throws Exception {
        List<Path> all = bindings();
        for (Path p : all) {
            String binding = Paths.get("src/main/java").relativize(p).toString()
                    .replace(".java", "").replace('/', '.');
            Class<?> bindingClass = Class.forName(binding);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(binding.replace("_ViewBinding", ""));
            Bundle bundle = new Bundle();
            String template = screen.getSimpleName().replaceAll("A?ctivity$", ""); // "BDX2_3", "ZBLS5_6"
            bundle.putInt("id", screen.getName().contains(".game_activity.") ? GameTestBase.idOf(template) : 1);
            // the extras their starters give (PayActivity: an order; WebViewActivity: a page)
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle)
                    .putExtra("shortKey", "wx-order").putExtra("orderNo", "1").putExtra("url", server.address() + "/page/home.html");
            Activity a = open(screen, intent).get();
            settle(200); // the screen's own requests come in while it lives
            // the binding's constructor looks each view up with the type it casts to, and throws if one is missing
            Object unbinder = bindingClass.getConstructor(screen, View.class).newInstance(a, a.getWindow().getDecorView());
            assertNotNull(binding, unbinder);
        }
        assertEquals(72, all.size());
    }
}
