package android.databinding;

/**
 * 数据绑定的组件（通常由数据绑定编译器生成；本项目没有绑定适配器）
 */
public interface DataBindingComponent {
}
