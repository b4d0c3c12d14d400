package com.example.myapplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: boots the manifest's Application and launcher under Robolectric against the
 * stand-in server, prints the visible texts and writes target/start.png. Not part of the normal
 * test run: mvn -pl myapplication -am test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartRunner {

    @Test
    public void start() throws Exception {
        MainActivity main = TestApp.start(MainActivity.class);
        RecyclerView brands = main.findViewById(R.id.rv_one1);
        RecyclerView recommended = main.findViewById(R.id.rv_one2);
        TestApp.await(() -> brands.getChildCount() > 0 && recommended.getChildCount() > 0);
        Thread.sleep(1000);    // Glide decodes the pictures on its own threads
        TestApp.idle();

        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        TestApp.texts(root, texts);
        System.out.println("visible texts: " + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start.png");
    }
}
