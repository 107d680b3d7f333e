/*
 * Dagger provider for TargetModel: get() obtains a DataFactory from its provider and passes it to
 * the TargetModel constructor, so each call builds a new TargetModel. newInstance does the same
 * for a caller that already holds a DataFactory.
 */
package app.target.di;

import com.valrevo.user.target.TargetModel;

import javax.inject.Provider;

import app.data.provider.DataFactory;

public final class TargetModelProvider implements Provider<TargetModel> {
    public static TargetModel newInstance(DataFactory defaultDataFactory) {
        return new TargetModel(defaultDataFactory);
    }

    @Override
    public TargetModel get() {
        return newInstance(defaultDataFactoryProvider.get());
    }

    private final Provider<DataFactory> defaultDataFactoryProvider;

    public TargetModelProvider(Provider<DataFactory> defaultDataFactoryProvider){
        this.defaultDataFactoryProvider = defaultDataFactoryProvider;
    }
}
