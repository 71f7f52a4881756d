/*
 * Action whose fixed mode selects its behaviour. Mode 0 toggles the owner's checked flag and
 * resets a negative progress value to 1. Any other mode rewrites the owner's text from its current
 * value. Either way, onChange(true) is called only while enabled reads false.
 */
package app.core;

public final class ToggleAction implements ActionType {
    /**
     * owner, enabled and onChange must be set before invoke, which uses them without null checks.
     */
    public DateInfo owner;
    public MutableFlag2 enabled;
    public Function1 onChange;
    public final int mode;

    public ToggleAction(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.mode) {
            case 0: {
                DateInfo dateInfo = this.owner;
                MutableFlag2 mutableFlag2 = this.enabled;
                Function1 function1 = this.onChange;
                MutableFlag mutableFlag = dateInfo.checked;
                // Flips checked: true becomes false and false becomes true.
                mutableFlag.setValue(!((Boolean) mutableFlag.getValue()).booleanValue());
                MutableFloatStateImpl mutableFloatStateImpl = dateInfo.progress;
                // Only a negative progress is reset to 1.0; zero and positive values are left as
                // they are.
                if (mutableFloatStateImpl.getFloatValue() < 0.0f) {
                    mutableFloatStateImpl.setFloatValue(1.0f);
                }
                // When enabled is true, the listener is not called at all.
                if (!((Boolean) mutableFlag2.getValue()).booleanValue()) {
                    function1.invoke(Boolean.TRUE);
                    break;
                }
                break;
            }
            default: {
                DateInfo dateInfo2 = this.owner;
                MutableFlag2 mutableFlag22 = this.enabled;
                Function1 function12 = this.onChange;
                String str2 = (String) dateInfo2.text.getValue();
                MutableFlag mutableFlag2 = dateInfo2.text;
                // The replacement is chosen by branching on the current text's hash code and then
                // its content, and is written back to the same text state.
                int hashCode = str2.hashCode();
                str = "";
                if (hashCode != 104) {
                    if (hashCode != 109) {
                        if (hashCode == 115 && str2.equals("")) {
                            str = "";
                        } else {
                            str = "";
                        }
                    } else if (!str2.equals("")) {
                        str = "";
                    }
                } else if (str2.equals("")) {
                    str = "";
                } else {
                    str = "";
                }
                mutableFlag2.setValue(str);
                if (!((Boolean) mutableFlag22.getValue()).booleanValue()) {
                    function12.invoke(Boolean.TRUE);
                    break;
                }
                break;
            }
        }
        // Returns Unit for every mode.
        return Unit.INSTANCE;
    }
}
