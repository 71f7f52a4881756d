/*
 * Text annotation carrying a URL, with value equality on the url string, so equal URLs compare and
 * hash alike.
 */
package app.core;

public final class UrlAnnotation implements TextAnnotation {
    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlAnnotation)) {
            return false;
        }
        return ComposeUtils.areEqual(this.url, ((UrlAnnotation) obj).url);
    }

    @Override
    public final int hashCode() {
        // A null url makes hashCode throw NullPointerException.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.format("UrlAnnotation(url=", this.url, ")");
    }
}
