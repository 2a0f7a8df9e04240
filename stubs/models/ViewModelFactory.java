// Stand-in for a library view model made by the factory.
package models;

public class ViewModelFactory extends androidx.lifecycle.ViewModel {
}
