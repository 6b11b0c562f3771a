package unnamed;

class AddDeviceView$23 extends AddDeviceView.ResultCallback
{
    final AddDeviceView view;

    AddDeviceView$23(AddDeviceView view) {
        view.super();
        this.view = view;
    }

    /**
     * The response listener always gets false, even when b is true; the tag is set only with a
     * finish listener.
     */
    @Override
    public void onResult(final boolean b) {
        if (b && view.finishListener != null) {
            view.setTag(R.id.tag_first, true);
            view.finishListener.onFinish(view);
        }
        if (view.responseListener != null) {
            view.responseListener.onResponse(false);
        }
    }
}
