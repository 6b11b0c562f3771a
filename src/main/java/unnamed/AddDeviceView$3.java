package unnamed;

class AddDeviceView$3 extends AddDeviceView.ResultCallback
{
    final AddDeviceView view;

    AddDeviceView$3(AddDeviceView view) {
        // ResultCallback is an inner class, so its constructor needs this enclosing view.
        view.super();
        this.view = view;
    }
}
