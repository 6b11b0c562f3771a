package unnamed;

class AddDeviceView$24 extends AddDeviceView.ResultCallback
{
    final AddDeviceView view;

    AddDeviceView$24(AddDeviceView view) {
        view.super();
        this.view = view;
    }

    /**
     * The tag is set only when a finish listener exists; the response listener gets b unchanged.
     */
    @Override
    public void onResult(final boolean b) {
        if (b && view.finishListener != null) {
            view.setTag(R.id.tag_first, true);
            view.finishListener.onFinish(view);
        }
        if (view.responseListener != null) {
            view.responseListener.onResponse(b);
        }
    }
}
