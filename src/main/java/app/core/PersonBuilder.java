/*
 * Collects a person's name, icon, key, uri and bot and importance flags in public fields. build
 * copies each field into a new PersonData, so later reassignments on the builder don't change
 * people already built.
 */
package app.core;

import androidx.core.graphics.drawable.IconCompat;

public class PersonBuilder {
  public CharSequence name;
  public IconCompat icon;
  public String key;
  public String uri;
  public boolean isBot;
  public boolean isImportant;
  public final PersonData build() {
    final PersonData person = new PersonData();
    person.name = this.name;
    person.icon = this.icon;
    person.key = this.key;
    person.uri = this.uri;
    person.isBot = this.isBot;
    person.isImportant = this.isImportant;
    return person;
  }
}
