// Stand-in for the modular-fragment library (uk.co.plusonesoftware.modular), which no registry serves:
// the app's RxFragment extends it and uses none of its own members, so it is a plain framework Fragment.
package uk.co.plusonesoftware.modular.fragment;

public class ModularFragment extends android.app.Fragment {
}
