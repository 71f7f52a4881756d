/*
 * Each helper delegates to one platform call. getPerson also converts a platform Person found in a
 * Bundle into the androidx Person type.
 */
package app.core;

import android.app.Notification;
import android.app.Person;
import android.os.Bundle;
import android.os.Parcelable;

/*
 * Static helpers for MessagingStyle notification styles and Person extras.
 */
public abstract class MessagingStyles {
  public static Notification.MessagingStyle createMessagingStyle(Person person) {
    return new Notification.MessagingStyle(person);
  }

  public static androidx.core.app.Person getPerson(Bundle extra, String key) {
    Parcelable parcelable = extra.getParcelable(key);
    // A missing key, or a value of any other type, yields null instead of a failed cast.
    if (parcelable instanceof Person) {
      return androidx.core.app.Person.fromAndroidPerson((Person) parcelable);
    }
    return null;
  }

  public static Notification.MessagingStyle withGroupConversation(Notification.MessagingStyle style,
      boolean isGroupConversation) {
    // setGroupConversation returns the same style, so callers can chain further setters.
    return style.setGroupConversation(isGroupConversation);
  }
}
