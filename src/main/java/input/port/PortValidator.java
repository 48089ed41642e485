package input.port;

import android.text.TextUtils;

import java.math.BigInteger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PortValidator {
    private final PortValidatorCallback callback;

    public PortValidator(PortValidatorCallback callback) {
        this.callback = callback;
    }

    public final Object validate(CharSequence text, Continuation<? super Unit> continuation) {
        // onReset always runs first, so every call starts from a cleared state before the outcome
        // callbacks fire.
        callback.onReset();
        // Empty text counts as invalid and is never parsed.
        if (text.length() == 0) {
            callback.onInvalid();
            return Unit.INSTANCE;
        }

        // isDigitsOnly rejects signs, spaces and decimal points, so text like "-1" or "80.0" is
        // reported invalid. Digit strings beyond the int range are clamped, so they report out of range.
        if (TextUtils.isDigitsOnly(text.toString())) {
            checkPortRange(new BigInteger(text.toString()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue());
        } else {
            callback.onInvalid();
        }
        return Unit.INSTANCE;
    }

    public final void checkPortRange(int port) {
        // Port range is 0 to 65535.
        if (port < 0 || port > 65535) {
            // Out-of-range input fires two callbacks in this order: onInvalid, then onOutOfRange.
            // For example, 70000 fires both.
            callback.onInvalid();
            callback.onOutOfRange();
        } else   {
            callback.onValid();
        }
    }

    public interface PortValidatorCallback {
        void onReset();
        void onInvalid();
        void onValid();
        void onOutOfRange();
    }

}
