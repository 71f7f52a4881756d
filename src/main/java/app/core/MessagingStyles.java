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

  public static PersonCompat getPerson(Bundle extra, String key) {
    Parcelable parcelable = extra.getParcelable(key);
    if (parcelable instanceof Person) {
      return PersonCompat.fromPerson((Person) parcelable);
    }
    return null;
  }

  public static Notification.MessagingStyle withGroupConversation(Notification.MessagingStyle style,
      boolean isGroupConversation) {
    return style.setGroupConversation(isGroupConversation);
  }
}
