package unnamed;

class AddDeviceView$2 extends AddDeviceView.ResultCallback
{
    final AddDeviceView view;

    AddDeviceView$2(AddDeviceView view) {
        // ResultCallback is an inner class, so its constructor needs this enclosing view.
        view.super();
        this.view = view;
    }
}
