package tr.com.belroria.appbase;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps itself so code without a Context can reach it.
 */
public class FoodApplication extends Application {

    private static FoodApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static FoodApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
