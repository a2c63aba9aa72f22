/*
 * Run after a delay by StartAppListener; with even odds it calls c() on manager.startApp.a_5 when
 * that object's b() returns true.
 */
package e.a.ads;

import java.util.Random;

public class PostponedShow implements Runnable {

  public final StartAppListener parent;

  public PostponedShow(final StartAppListener parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    if (new Random().nextInt(2) == 0) {
      final AdManager manager = this.parent.manager;
      if (manager.startApp.a_5.b())
        manager.startApp.a_5.c();
    }
  }
}
