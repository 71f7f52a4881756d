package app.core;

public interface Observer2 {
    void onUpdate(Observer2 sub);
}
