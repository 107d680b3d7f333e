/*
 * Dagger module that exposes RegionCodeViewModelV2 under the ViewModel type; its private
 * constructor prevents creating instances.
 */
package regioncode.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.regioncode.v2.RegionCodeViewModelV2;

import dagger.Binds;

@dagger.Module
public abstract class RegionCodeViewModelBinding
{
    private RegionCodeViewModelBinding()
    {
    }
    
    @Binds
    public abstract ViewModel bindViewModel(RegionCodeViewModelV2 viewModel);
}
