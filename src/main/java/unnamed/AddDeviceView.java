package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The add-device form. The part of the app that talks to devices reaches it through handler (the
 * message codes are in AddDeviceView$1) and the ResultCallback fields. It declares no anonymous
 * class, as javac would name one AddDeviceView$1.
 */
public class AddDeviceView extends LinearLayout {

    interface ResponseListener {
        void onResponse(boolean success);
    }

    interface FinishListener {
        void onFinish(AddDeviceView view);
    }

    class ResultCallback {
        public void onResult(boolean b) {}
    }

    ProgressDialog loadingDialog;
    int mode;
    boolean closeOnAdd;
    AddDeviceActivity host;
    InputMethodManager inputMethodManager;
    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    View extraPanel;
    EditText extraInput;
    ResponseListener responseListener;
    FinishListener finishListener;

    final MessageHandler handler = new MessageHandler(new AddDeviceView$1(this));

    final ResultCallback ignoringCallback = new AddDeviceView$2(this);
    final ResultCallback otherIgnoringCallback = new AddDeviceView$3(this);
    final ResultCallback finishingCallback = new AddDeviceView$4(this);
    final ResultCallback otherFinishingCallback = new AddDeviceView$24(this);
    final ResultCallback finishingRefusingCallback = new AddDeviceView$23(this);

    public AddDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingDialog = new ProgressDialog(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        reload();
    }

    void reload() {
        removeAllViews();
        inflate(getContext(), R.layout.add_device_view, this);
        firstInput = findViewById(R.id.first_input);
        secondInput = findViewById(R.id.second_input);
        thirdInput = findViewById(R.id.third_input);
        extraPanel = findViewById(R.id.extra_panel);
        extraInput = findViewById(R.id.extra_input);
    }

    void refreshViews() {
        firstInput.setText("");
        secondInput.setText("");
        thirdInput.setText("");
        extraInput.setText("");
    }

    void handleFailure() {
        showMessage(getContext(), getResources().getString(R.string.Add_Failed), 2000);
    }

    void showSuccess(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // a Toast shows for 2 or 3.5 seconds: longer than 2 seconds takes the longer one
    void showMessage(Context context, String text, int ms) {
        Toast.makeText(context, text, ms > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
