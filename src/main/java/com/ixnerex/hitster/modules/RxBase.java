/*
 * Holds the RxComponent a module runs in and binds its annotated view fields against that
 * component's view at construction, so subclass fields are ready before the subclass constructor
 * body runs.
 */
package com.ixnerex.hitster.modules;

import butterknife.ButterKnife;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.util.RxComponent;

public class RxBase
{
    private RxComponent component;

    public RxBase(RxComponent component)
    {
        this.component = component;
        ButterKnife.inject(this, component.getView());
    }

    public RxComponent component()
    {
        return component;
    }

    public HostActivity getHostActivity()
    {
        return (HostActivity) component.activity();
    }
}
