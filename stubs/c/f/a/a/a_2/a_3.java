/*
 * Stand-in for the settings library's builder (the library can't be had): it keeps what it is
 * given, and a() opens the SharedPreferences store of that name and mode.
 */
package c.f.a.a.a_2;

import android.content.Context;
import android.content.SharedPreferences;

public class a_3 {
    public Context context;
    public int mode;
    public String name;
    public boolean e;

    public void b(Context context) {
        this.context = context;
    }

    public void c(int mode) {
        this.mode = mode;
    }

    public void d(String name) {
        this.name = name;
    }

    public void e(boolean e) {
        this.e = e;
    }

    public SharedPreferences a() {
        return context.getSharedPreferences(name, mode);
    }
}
