/*
 * Wraps an InputConnection so that deletion requests from the input method go first to
 * DeleteHandler.deleteSpannedRange with the text view's editable text; the wrapped connection
 * deletes normally only when that call returns false.
 */
package app.core;

import android.text.Editable;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class MentionInputConnection extends InputConnectionWrapper
{
	/**
	 * Must be set before any delete request arrives, because both overrides read its editable
	 * text.
	 */
	public TextView textView;
	public DeleteHandler deleteHandler;

	public MentionInputConnection(InputConnection inputconnection, boolean flag)
	{
		super(inputconnection, flag);
	}

	@Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength)
	{
		Editable editable = textView.getEditableText();
		return DeleteHandler.deleteSpannedRange(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
	}

	@Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength)
	{
		Editable editable = textView.getEditableText();
		return DeleteHandler.deleteSpannedRange(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
	}


}
